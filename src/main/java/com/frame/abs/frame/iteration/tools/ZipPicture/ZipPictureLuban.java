/*
 * Declares an empty class in the picture compression package.
 */
package com.frame.abs.frame.iteration.tools.ZipPicture;

public class ZipPictureLuban {
}
