/*
 * Immutable data holder for six strings, with value-based equality and copy.
 */
package com.garlevan.comp_base.bean

data class SeedBankBean(
    val linktitle: String,
    val linkadress: String,
    val outrule: String,
    val title: String,
    val netHeadUrl: String,
    val netLinkLabelOut: String
)
