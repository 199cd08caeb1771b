package app.module;

import ab.StartUrlHolder;

import app.config.HostConfig;

/**
 * The app's Dagger module (its provides bodies are in ModuleProvider and IndexedProvider), and the
 * holder of the deep link's start page.
 */
public final class FragmentHelper {
    public static StartUrlHolder getStartUrlHolder() {
        return StartUrlHolder.instance;
    }

    /** The host setting (HostConfig.INSTANCE). */
    public static HostConfig getSettings() {
        return HostConfig.INSTANCE;
    }

    // The screens call these before building or finding the chat/notice tabs; nothing needs preparing here.
    public static void createChat() {
    }

    public static void createNotice() {
    }

    public static void warmUpChat() {
    }

    public static void warmUpNotice() {
    }

    public static void noticeListTag() {
    }

    public static void init() {
    }
}
