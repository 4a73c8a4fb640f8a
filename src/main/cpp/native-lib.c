#include <jni.h>
#include <errno.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>
#include <net/if.h>
#include <sys/ioctl.h>
#include <sys/socket.h>
#include <linux/sockios.h>

#define BUF_LEN 1024

/* The Android Wi-Fi private command that the driver reads from ifr_data. */
typedef struct {
    char *buf;
    int used_len;
    int total_len;
} android_wifi_priv_cmd;

/*
 * cmd is "<tool> <interface> <command> [values]" and len the word count it must have. The command
 * and its values go to the interface's driver; the driver's reply, or the error, comes back.
 */
JNIEXPORT jstring JNICALL
Java_com_example_myjnidemo_MainActivity_stringFromJNI(JNIEnv *env, jobject thiz, jstring cmd, jint len) {
    char line[BUF_LEN], buf[BUF_LEN], reply[BUF_LEN];
    char *words[BUF_LEN];
    int count = 0;
    const char *text = (*env)->GetStringUTFChars(env, cmd, NULL);
    snprintf(line, sizeof(line), "%s", text);
    (*env)->ReleaseStringUTFChars(env, cmd, text);
    for (char *word = strtok(line, " "); word != NULL; word = strtok(NULL, " "))
        words[count++] = word;
    if (count != len) {
        snprintf(reply, sizeof(reply), "%s: expects %d value(s)", words[2], len - 3);
        return (*env)->NewStringUTF(env, reply);
    }
    buf[0] = '\0';
    for (int i = 2; i < count; i++)
        snprintf(buf + strlen(buf), sizeof(buf) - strlen(buf), i > 2 ? " %s" : "%s", words[i]);

    android_wifi_priv_cmd priv = {buf, (int) strlen(buf) + 1, sizeof(buf)};
    struct ifreq ifr;
    memset(&ifr, 0, sizeof(ifr));
    snprintf(ifr.ifr_name, IFNAMSIZ, "%s", words[1]);
    ifr.ifr_data = (void *) &priv;
    int sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock < 0 || ioctl(sock, SIOCDEVPRIVATE + 1, &ifr) < 0)
        snprintf(reply, sizeof(reply), "%s: %s", words[2], strerror(errno));
    else
        snprintf(reply, sizeof(reply), "%s", buf);
    if (sock >= 0)
        close(sock);
    return (*env)->NewStringUTF(env, reply);
}
