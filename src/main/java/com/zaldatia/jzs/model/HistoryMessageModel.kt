package com.zaldatia.jzs.model

/**
 * HistoryMessagePresenter makes this lazily and calls nothing on it yet.
 */
class HistoryMessageModel
