package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

/** Stand-in for AMap's navigation page parameters. */
public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private boolean useInnerVoice;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
        return this;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }
}
