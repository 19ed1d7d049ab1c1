package com.lorvotro.screencast.model

/**
 * formattedPrice is nullable because the store's price for a product may be missing; the fixed
 * fallback rows always carry one.
 */
data class ProductDetailModel(
    val productId: String,
    val nameSubs: String,
    val formattedPrice: String?,
    val subTitle: String
)
