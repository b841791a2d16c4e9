package com.viterbi.common;

/**
 * The common module's data-binding mapper: its screens bind no layouts of their own.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
