/*
 * Two-method callback: one for the agree click, one for the disagree click.
 */
package com.garlevan.comp_base.dao

interface DefaultDialogCallBack{
    fun clickAgree()
    fun clickDisAgree()
}
