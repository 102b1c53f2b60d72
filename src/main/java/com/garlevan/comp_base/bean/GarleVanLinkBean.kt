/*
 * Data holder for a titled link with its video type, size and creation time.
 */
package com.garlevan.comp_base.bean

data class GarleVanLinkBean (
	var type: String,
	var title: String,
	var link: String ,
	var videoType: String,
	var fileSize: String,
	var crateTime:String
)
