/*
 * Reads award definitions from an XML asset that loadDocument parses into a DOM; both lookups call
 * it, so every call re-reads and re-parses the whole file. The id, name, ageMin, ageMax and
 * importance child texts of an award element become the fields of an Award. Failures in the
 * lookups, including those rethrown by loadDocument, are printed and yield a blank or partial
 * result rather than an exception.
 */
package app.data;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import lanvovan.footballerlifelite.Subject.Award;

public class XmlAwardLoader {

    /**
     * Picks the award by position, not by its id element: id 1 reads item(0), the first award
     * element. An id below 1 or past the last award gives a null node whose getNodeType throws;
     * that is printed and a blank Award is returned, so the result is never null.
     */
    public static Award getAward(Context context, int id) {
        Award award = new Award();
        try {
            Document doc = loadDocument(context, XmlFiles.awardsXml);

            NodeList awardList = doc.getElementsByTagName("award");

            Node node = awardList.item(id-1);

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;

                // Each field takes the text of the first descendant with that tag. Non-numeric
                // text makes parseInt throw, leaving this field and the later ones unset.
                award.setId(Integer.parseInt(element.getElementsByTagName("id").item(0).getTextContent()));
                award.setName(element.getElementsByTagName("name").item(0).getTextContent());
                award.setAgeMin(Integer.parseInt(element.getElementsByTagName("ageMin").item(0).getTextContent()));
                award.setAgeMax(Integer.parseInt(element.getElementsByTagName("ageMax").item(0).getTextContent()));
                award.setImportance(Integer.parseInt(element.getElementsByTagName("importance").item(0).getTextContent()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return award;
    }

    /**
     * Returns one Award per award element, in document order. Any exception ends the loop, and the
     * awards built before it are returned.
     */
    public static List<Award> getAwards(Context context) {

        List<Award> awards = new ArrayList<>();
        try {
            Document doc = loadDocument(context, XmlFiles.awardsXml);

            NodeList awardList = doc.getElementsByTagName("award");

            for (int i = 0; i < awardList.getLength(); i++) {

                Node node = awardList.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;

                    Award award = new Award();

                    award.setId(Integer.parseInt(element
                            .getElementsByTagName("id")
                            .item(0).getTextContent()));
                    award.setName(element
                            .getElementsByTagName("name")
                            .item(0).getTextContent());
                    award.setAgeMin(Integer.parseInt(element
                            .getElementsByTagName("ageMin")
                            .item(0).getTextContent()));
                    award.setAgeMax(Integer.parseInt(element
                            .getElementsByTagName("ageMax")
                            .item(0).getTextContent()));
                    award.setImportance(Integer.parseInt(element
                            .getElementsByTagName("importance")
                            .item(0).getTextContent()));

                    awards.add(award);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return awards;
    }


    /**
     * Parses the asset with a default DocumentBuilderFactory. IO, configuration and parse errors
     * are rethrown unchecked, and both lookups catch and print them.
     */
    public static Document loadDocument(Context context, String fileName) {

        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;

        try {

            inputStream = assetManager.open(fileName);

            DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();

            DocumentBuilder builder =
                    factory.newDocumentBuilder();

            Document doc = builder.parse(inputStream);

            // Merges adjacent text nodes and drops empty ones throughout the tree before any text
            // is read.
            doc.getDocumentElement().normalize();

            return doc;

        } catch (IOException | ParserConfigurationException | SAXException e) {

            throw new RuntimeException(e);

        } finally {

            // Runs after both success and failure; inputStream is null only when open itself
            // failed, and a failed close is only printed.
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
