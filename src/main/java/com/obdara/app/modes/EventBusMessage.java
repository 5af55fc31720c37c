package com.obdara.app.modes;

import java.util.Map;

/**
 * What the app posts on the EventBus: flag1 names the event, flage2 its result.
 */
public class EventBusMessage {
    /**
     * Public fields read by these exact names, flage2 included; renaming one changes every reader.
     */
    public String flag1;
    public int flage2;
    private Object object;
    /**
     * A raw Map, so its keys and values are unchecked.
     */
    private Map mapData;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Map getMapData() {
        return mapData;
    }

    public void setMapData(Map mapData) {
        this.mapData = mapData;
    }
}
