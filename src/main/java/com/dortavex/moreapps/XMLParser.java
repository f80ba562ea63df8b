package com.dortavex.moreapps;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLParser {

    public String getXmlFromUrl(String url) {
        return null;
    }

    public Document getDomElement(String xml) {
        return null;
    }

    public String getValue(Element item, String str) {
        return "";
    }
}
