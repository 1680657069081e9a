/*
 * Stand-in for the app's native key library "api-keys" (loaded by co.solvaza.printer.utils.KeyUtils).
 * The real library hides the app's keys; this one holds none: every function gives no key (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_co_solvaza_printer_utils_KeyUtils_getGoogleSignInKey(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_co_solvaza_printer_utils_KeyUtils_getTokenAdjustApp(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_co_solvaza_printer_utils_KeyUtils_getPublicKeyGoogle(JNIEnv *env, jobject self) {
    return NULL;
}
