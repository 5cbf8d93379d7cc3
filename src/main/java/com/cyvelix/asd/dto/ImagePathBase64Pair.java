/*
 * Groups an image's file path, its Base64 text and an Android Bitmap. The three are set
 * separately, so setting the path neither loads nor encodes anything.
 */
package com.cyvelix.asd.dto;

import android.graphics.Bitmap;

public class ImagePathBase64Pair{
	private String ImagePath;
	private String ImageBase64;
    private Bitmap ImageBitmap;

	public String getImageBase64() {
		return ImageBase64;
	}

	public void setImageBase64(String imageBase64) {
		ImageBase64 = imageBase64;
	}

    public Bitmap getImageBitmap() {
        return ImageBitmap;
    }

    /**
     * Stores the Bitmap reference as given.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        ImageBitmap = imageBitmap;
    }

    public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

}
