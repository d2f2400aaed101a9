package com.app.base.bean;

/**
 * Items are either headers or normal rows; the two type codes must stay distinct so adapters can
 * tell them apart.
 */
public interface SectionEntity {
    int HEADER_TYPE = -99;
    int NORMAL_TYPE = -100;
    Companion COMPANION = Companion.$$INSTANCE;

    boolean isHeader();

    int getItemType();

    final class Companion {
        public static final int HEADER_TYPE = -99;
        public static final int NORMAL_TYPE = -100;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    final class DefaultImpls {
        public static int getItemType(SectionEntity sectionEntity) {
            // Headers map to -99 and everything else to -100, matching HEADER_TYPE and
            // NORMAL_TYPE.
            return sectionEntity.isHeader() ? -99 : -100;
        }
    }
}
