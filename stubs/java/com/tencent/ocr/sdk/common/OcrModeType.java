// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk.common): how the camera scan takes the
// picture (here: automatically, or by hand when that fails).
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_AUTO_MANUAL
}
