package com.zaldatia.jzs.model

/**
 * MusicInfoDetailPresenter makes this lazily and calls nothing on it yet.
 */
class MusicInfoDetailModel
