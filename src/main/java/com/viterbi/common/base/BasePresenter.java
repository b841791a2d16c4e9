package com.viterbi.common.base;

/**
 * Presenter type of the base screens. The app's screens keep their logic in the views, so no
 * presenter adds members.
 */
public class BasePresenter {
}
