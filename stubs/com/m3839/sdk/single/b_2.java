// Stand-in for the anti-addiction SDK: the check's config, made by the builder a_2.
package com.m3839.sdk.single;

public class b_2 {
    String gameId;

    public static class a_2 {
        private final b_2 config = new b_2();

        public a_2 b(String gameId) {
            config.gameId = gameId;
            return this;
        }

        // The stand-in's check has no use for this setting.
        public a_2 c(int c) {
            return this;
        }

        public b_2 a() {
            return config;
        }
    }
}
