package com.example.videoedit;

/**
 * The video-edit module's data-binding mapper: the module binds no layouts of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
