package com.zaldatia.jzs.model

/**
 * FindPresenter makes this lazily and calls nothing on it yet.
 */
class FindModel
