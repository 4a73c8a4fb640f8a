/*
 * Stand-in for the Wi-Fi chip's driver behind wlan0, a device these machines lack. The tests
 * preload it: it answers the Android Wi-Fi private command (SIOCDEVPRIVATE + 1) on wlan0.
 * get_mac_addr gives back the values of the last set_mac_addr; every other command is answered
 * "ok: <command>". Other interfaces get ENODEV; other requests go on to the real ioctl.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <net/if.h>
#include <linux/sockios.h>

typedef struct {
    char *buf;
    int used_len;
    int total_len;
} android_wifi_priv_cmd;

static char mac[64] = "00 00 00 00 00 00";

int ioctl(int fd, unsigned long request, ...) {
    va_list args;
    va_start(args, request);
    void *arg = va_arg(args, void *);
    va_end(args);
    if (request != SIOCDEVPRIVATE + 1) {
        int (*real_ioctl)(int, unsigned long, ...) = dlsym(RTLD_NEXT, "ioctl");
        return real_ioctl(fd, request, arg);
    }
    struct ifreq *ifr = arg;
    if (strcmp(ifr->ifr_name, "wlan0") != 0) {
        errno = ENODEV;
        return -1;
    }
    android_wifi_priv_cmd *priv = (android_wifi_priv_cmd *) ifr->ifr_data;
    char text[1024];
    snprintf(text, sizeof(text), "%s", priv->buf);
    if (strncmp(text, "set_mac_addr ", 13) == 0)
        snprintf(mac, sizeof(mac), "%s", text + 13);
    if (strcmp(text, "get_mac_addr") == 0)
        snprintf(priv->buf, priv->total_len, "%s", mac);
    else
        snprintf(priv->buf, priv->total_len, "ok: %s", text);
    return 0;
}
