/*
 * Stand-in for the ad SDK's page names (an ad service, not rebuilt).
 */
package com.viterbi.basecore;

public enum PageType {
    PAGE_ONE, PAGE_TWO, PAGE_MY
}
