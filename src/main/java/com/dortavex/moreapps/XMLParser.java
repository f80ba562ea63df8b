package com.dortavex.moreapps;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

    // Reads the whole answer of the url; null if it can't be had
    public String getXmlFromUrl(String url) {
        String xml = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            // Waits at most 25 s to connect and 15 s between reads. A timeout lands in the catch
            // and gives null.
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(15000);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops the line ends, so each one is put back as '\n'.
                text.append(line).append('\n');
            }
            in.close();
            xml = text.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
    }

    // Parses the xml text into a DOM; null if it isn't xml
    public Document getDomElement(String xml) {
        Document doc = null;
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            // A null xml, as from a failed download, throws inside the try and is caught, so the
            // result is null too.
            doc = db.parse(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doc;
    }

    // The text of the first child element named str; "" when there is none
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        if (n.getLength() == 0) {
            return "";
        }
        // Matches elements at any depth below item, not only direct children. The first one in
        // document order wins.
        return n.item(0).getTextContent();
    }
}
