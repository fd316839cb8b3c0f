#include <jni.h>

/* The content server's address comes from the build setting server.url (see pom.xml). */
#ifndef SERVER_URL
#define SERVER_URL "http://127.0.0.1:8089/"
#endif

JNIEXPORT jstring JNICALL
Java_com_dalbeno_dan_activity_SlashActivity_getBlogUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, SERVER_URL "feeds/posts/");
}

JNIEXPORT jstring JNICALL
Java_com_dalbeno_dan_activity_MainActivity_getBaseUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, SERVER_URL);
}
