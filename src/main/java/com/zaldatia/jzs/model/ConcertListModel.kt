package com.zaldatia.jzs.model

/**
 * ConcertListPresenter makes this lazily and calls nothing on it yet.
 */
class ConcertListModel
