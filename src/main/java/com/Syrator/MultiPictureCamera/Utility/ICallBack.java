/*
 * Callback through which MultiPhotoApp's async requests report a Boolean success result.
 */
package com.Syrator.MultiPictureCamera.Utility;

public interface ICallBack {
    void onComplete(Object result);
}
