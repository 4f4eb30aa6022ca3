package com.lanveza.jingang.zhanshi.vivo;

/**
 * Helper class with classes that contains constants. An instance of this class
 * is never created.
 */
public final class Manifest
{
	/**
	 * Permission names declared for this package, kept as string constants.
	 */
	public static final class permission 
	{
		/**
		 * The permission for sdk send boadcast.
		 */
		public static final String KW_SDK_BROADCAST = "com.lanveza.jingang.zhanshi.vivo.permission.KW_SDK_BROADCAST";
	}
}
