package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for JPush's TagAliasCallback: the answer to setAlias (never given here). */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
