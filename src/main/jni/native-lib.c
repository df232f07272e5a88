/*
 * The project's own JNI library "native-lib" behind the native URL getters of
 * com.ixvovia.livetalk.videocall.Constant. The server is read from the LIVETALK_SERVER
 * setting (environment variable), which points at this machine; default
 * "http://127.0.0.1:3210" (the stub server in stubs/server). It holds no original value.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring server_url(JNIEnv *env, const char *suffix) {
    const char *base = getenv("LIVETALK_SERVER");
    char buf[1024];
    if (base == NULL || *base == '\0') base = "http://127.0.0.1:3210";
    snprintf(buf, sizeof buf, "%s%s", base, suffix);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovia_livetalk_videocall_Constant_baseAppUrl(JNIEnv *env, jclass cls) {
    return server_url(env, "/api/");
}

JNIEXPORT jstring JNICALL
Java_com_ixvovia_livetalk_videocall_Constant_getSocketUrl(JNIEnv *env, jclass cls) {
    return server_url(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_ixvovia_livetalk_videocall_Constant_getPrivacyPolicyUrl(JNIEnv *env, jclass cls) {
    return server_url(env, "/privacy");
}
