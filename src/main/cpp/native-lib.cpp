// Placeholder for the app's native library: it hands FullImage a string of more than 16
// characters to split, and holds no real key.
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_nt_urducalendar_FullImage_stringFromJNI(JNIEnv *env, jobject /* this */) {
    return env->NewStringUTF("placeholder-iv-0not-a-real-key");
}
