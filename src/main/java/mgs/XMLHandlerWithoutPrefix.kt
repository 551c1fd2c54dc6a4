/*
 * Handler that removes a leading prefix from each element name before the base class stores that
 * element's text.
 */
package mgs

import org.xml.sax.Attributes

class XMLHandlerWithoutPrefix(private val prefix: String) : XMLHandlerWithPrefix() {
    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        lastElement = qName ?: ""
        if (lastElement.startsWith(prefix))
            lastElement = lastElement.replaceFirst(prefix, "")
    }
}
