/*
 * Stand-in for the native archive engine libsupperrar.so, outside code that no registry serves.
 * Each native method of rar.supper.core.RarCore only hands its call on to the static method of the
 * same name in archiveengine.Engine (stubs/archiveengine/Engine.java), which does the work in Java
 * on the calling thread. An exception thrown there stays pending and is raised in the caller.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libsupperrar.so supperrar.c
 */
#include <jni.h>

#define CMD "Lrar/supper/core/RarCore$LibCmdData;"

/* FindClass from a native method of RarCore uses RarCore's class loader. */
static jmethodID engine(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, "archiveengine/Engine");
    return *cls == NULL ? NULL : (*env)->GetStaticMethodID(env, *cls, name, sig);
}

/* A void command that takes only the LibCmdData. */
#define VOID_CMD(name) \
    JNIEXPORT void JNICALL Java_rar_supper_core_RarCore_##name(JNIEnv *env, jobject self, jobject cmd) \
    { \
        jclass cls; \
        jmethodID m = engine(env, &cls, #name, "(" CMD ")V"); \
        if (m != NULL) \
            (*env)->CallStaticVoidMethod(env, cls, m, cmd); \
    }

VOID_CMD(libAdd)
VOID_CMD(libBenchmark)
VOID_CMD(libDelete)
VOID_CMD(libExtract)
VOID_CMD(libRename)
VOID_CMD(libRepair)

JNIEXPORT jlong JNICALL Java_rar_supper_core_RarCore_libArcOpen(JNIEnv *env, jobject self, jobject cmd)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libArcOpen", "(" CMD ")J");
    return m == NULL ? 1 : (*env)->CallStaticLongMethod(env, cls, m, cmd);
}

JNIEXPORT jint JNICALL Java_rar_supper_core_RarCore_libArcGetItem(JNIEnv *env, jobject self, jobject cmd,
                                                                  jlong handle, jobject item)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libArcGetItem", "(" CMD "JLrar/supper/core/ListItem;)I");
    return m == NULL ? 4 : (*env)->CallStaticIntMethod(env, cls, m, cmd, handle, item);
}

JNIEXPORT void JNICALL Java_rar_supper_core_RarCore_libArcClose(JNIEnv *env, jobject self, jobject cmd,
                                                                jlong handle, jobject info)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libArcClose", "(" CMD "JLrar/supper/core/RarCore$FmtArcInfo;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, cls, m, cmd, handle, info);
}

JNIEXPORT jstring JNICALL Java_rar_supper_core_RarCore_libGetComment(JNIEnv *env, jobject self, jobject cmd)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libGetComment", "(" CMD ")Ljava/lang/String;");
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, m, cmd);
}

JNIEXPORT jstring JNICALL Java_rar_supper_core_RarCore_libGetAllArcExt(JNIEnv *env, jclass core)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libGetAllArcExt", "()Ljava/lang/String;");
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, m);
}

JNIEXPORT jint JNICALL Java_rar_supper_core_RarCore_libGetBuildYear(JNIEnv *env, jclass core)
{
    jclass cls;
    jmethodID m = engine(env, &cls, "libGetBuildYear", "()I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, cls, m);
}
