package mgs

import java.util.HashMap

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

open class XMLHandlerWithPrefix : DefaultHandler() {

    var lastElement = ""
    var lastValue = ""
    var map: HashMap<String, String> = HashMap()

    override fun startDocument() {
        map = HashMap()
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        lastElement = qName ?: ""
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        // Text can arrive in several calls; the joined value is trimmed at the end tag.
        lastValue += String(ch ?: charArrayOf(' '), start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // Reset at every end tag, so only leaf elements reach the map.
        if (lastElement.isNotEmpty()) {
            // store the element under its name with a lower-case first letter
            lastElement = lastElement.first().lowercaseChar() + lastElement.substring(1)
            // A repeated name overwrites the earlier value.
            map[lastElement] = lastValue.trim()
        }

        lastValue = ""
        lastElement = ""
    }
}
