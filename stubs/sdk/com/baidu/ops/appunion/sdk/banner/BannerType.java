// Plain stand-in for the Baidu AppUnion ad SDK (not the real SDK), made for this project.
package com.baidu.ops.appunion.sdk.banner;

public enum BannerType { IMAGE_ONLY }
