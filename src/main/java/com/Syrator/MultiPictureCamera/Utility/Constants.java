/*
 * Groups shared compile-time constants: text keys, store links, a request code and pixel sizes.
 */
package com.Syrator.MultiPictureCamera.Utility;

public interface Constants {
    String SELECTED_IMAGES = "SELECTED_IMAGES";
    String APP_NAME = "Multi Photo";
    int MULTI_IMAGE_SELECT = 1001;
    String moreApps = "https://play.google.com/store/apps/developer?id=SampleDeveloper";
    String rating = "https://play.google.com/store/apps/details?id=com.Syrator.MultiPictureCamera";
    /**
     * Width equals height, so frames are square.
     */
    int FRAME_WIDTH = 720;
    int FRAME_HEIGHT = 720;
    int IMAGE_SIZE = 2000;
}
