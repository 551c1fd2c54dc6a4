/*
 * Tests check how WsdlToJsonUtil flattens XML into a map in which only leaf elements become keys.
 * Names starting with the given prefix lose it, and unprefixed names are lowercased, while other
 * prefixed names stay whole. They also check that a reused instance returns only its last
 * document, that external entities resolve to empty while internal ones expand, and that malformed
 * input throws SAXParseException.
 */
package mgs

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Test
import org.xml.sax.SAXParseException

class WsdlToJsonUtilTest {

    /**
     * The fixture mixes tns:, m: and unprefixed leaves, and its empty tns:Note maps to "".
     */
    private val soap = "<soap:Envelope><soap:Body><tns:GetPriceResponse><tns:Price>1.90</tns:Price>" +
        "<Currency>EUR</Currency><m:Unit>kg</m:Unit><tns:Note/></tns:GetPriceResponse></soap:Body></soap:Envelope>"

    @Test
    fun emptyPrefixKeepsNamesWholeAndOnlyLeaves() {
        assertEquals(mapOf("tns:Price" to "1.90", "currency" to "EUR", "m:Unit" to "kg", "tns:Note" to ""),
            WsdlToJsonUtil("").getJson(soap).toMap())
    }

    @Test
    fun prefixIsStrippedOnlyWhereNamesStartWithIt() {
        assertEquals(mapOf("price" to "1.90", "currency" to "EUR", "m:Unit" to "kg", "note" to ""),
            WsdlToJsonUtil("tns:").getJson(soap).toMap())
    }

    @Test
    fun reusedInstanceReturnsOnlyTheLastDocument() {
        val util = WsdlToJsonUtil("")
        util.getJson(soap)
        // Whole-map equality proves that no keys from the first call remain.
        assertEquals(mapOf("b" to "2"), util.getJson("<a><B>2</B></a>").toMap())
    }

    @Test
    fun externalEntityIsNotReadButInternalIs() {
        val file = File.createTempFile("entity", ".txt").apply { writeText("secret"); deleteOnExit() }
        // The SYSTEM entity points at a real temp file, so an empty "c" shows the file was not
        // read.
        val xml = "<!DOCTYPE a [<!ENTITY i \"inside\"><!ENTITY x SYSTEM \"${file.toURI()}\">]><a><B>&i;</B><C>&x;</C></a>"
        assertEquals(mapOf("b" to "inside", "c" to ""), WsdlToJsonUtil("").getJson(xml).toMap())
    }

    @Test
    fun textSplitAroundEntitiesKeepsInnerSpaces() {
        // Outer spaces are trimmed, but the inner spaces around the expanded &amp; survive.
        assertEquals(mapOf("b" to "salt & pepper"), WsdlToJsonUtil("").getJson("<a><B> salt &amp; pepper </B></a>").toMap())
    }

    @Test(expected = SAXParseException::class)
    fun malformedXmlThrows() {
        // Here <b> is closed by </a>, so the XML is not well-formed.
        WsdlToJsonUtil("").getJson("<a><b></a>")
    }
}
