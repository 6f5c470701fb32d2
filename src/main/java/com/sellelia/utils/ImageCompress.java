package com.sellelia.utils;

// Image compression for photo uploads (the edit-profile sheets). The account sheets only import it.
public class ImageCompress {
}
