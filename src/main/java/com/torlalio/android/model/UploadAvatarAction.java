package com.torlalio.android.model;

/**
 * The choice made in UploadAvatarView: take a photo, pick one from the gallery, or cancel.
 */
public enum UploadAvatarAction {
    CAMERA,
    GALLERY,
    CANCEL
}
