/*
 * Parses a WSDL string with SAX and returns the handler's element-name-to-text map as a
 * JSONObject; one handler is reused, and its map is replaced when each parse starts.
 */
package mgs

import java.io.StringReader

import javax.xml.parsers.SAXParserFactory

import org.json.JSONObject
import org.xml.sax.InputSource

class WsdlToJsonUtil(prefix: String) {

    /**
     * An empty prefix keeps element names unchanged; otherwise the subclass removes that prefix
     * from names that start with it.
     */
    private val handler: XMLHandlerWithPrefix =
        if (prefix.isEmpty())
            XMLHandlerWithPrefix()
        else
            XMLHandlerWithoutPrefix(prefix)

    fun getJson(wsdl: String): JSONObject {
        SAXParserFactory
            .newInstance()
            .apply {
                // keep external entities out of the parsed document
                setFeature("http://xml.org/sax/features/external-general-entities", false)
                setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            }
            .newSAXParser()
            .parse(InputSource(StringReader(wsdl)), handler)
        return JSONObject(handler.map)
    }
}
