// Stand-in for Xiaomi's game center: the signed-in account, of which the app reads nothing.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
