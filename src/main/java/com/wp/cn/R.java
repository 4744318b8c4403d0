package com.wp.cn;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02002b;
        public static final int main1=0x7f02002c;
    }
    public static final class id {
        public static final int main2=0x7f090018;
    }
    public static final class layout {
        public static final int zzzmain=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f060025;
    }
}
