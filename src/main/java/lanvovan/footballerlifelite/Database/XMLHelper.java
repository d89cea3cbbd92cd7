/*
 * Reads award definitions from an XML asset into Award objects. loadXML opens the asset and parses
 * it into a DOM document, and both public loaders call it again on every invocation. Each field is
 * then taken from the text of the first descendant element with the matching tag name.
 */
package lanvovan.footballerlifelite.Database;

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

public class XMLHelper {

    /**
     * Parse and I/O errors are rethrown as unchecked exceptions, and the stream is closed in
     * finally either way. normalize merges adjacent text nodes, so getTextContent returns each
     * value as one string.
     */
    private static Document loadXML(Context context, String fileName){

        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        Document doc = null;
        try {
            inputStream = assetManager.open(fileName);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(inputStream);
            doc.getDocumentElement().normalize();

        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return doc;
    }

    /**
     * Builds one Award per award element in document order. Any failure is caught, including the
     * unchecked exception from loadXML, a missing child tag (item(0) is null) or a non-numeric
     * value. The list then holds only the awards parsed before the failure, and a missing file
     * gives an empty list.
     */
    public static List<Award> loadAwardsFromXML(Context context) {
        List<Award> awards = new ArrayList<>();
        try {
            NodeList nList = loadXML(context,XMLManager.AWARDS).getElementsByTagName("award");

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;

                    Award award = new Award();
                    award.setId(Integer.parseInt(eElement.getElementsByTagName("id").item(0).getTextContent()));
                    award.setName(eElement.getElementsByTagName("name").item(0).getTextContent());
                    award.setAgeMin(Integer.parseInt(eElement.getElementsByTagName("ageMin").item(0).getTextContent()));
                    award.setAgeMax(Integer.parseInt(eElement.getElementsByTagName("ageMax").item(0).getTextContent()));
                    award.setImportance(Integer.parseInt(eElement.getElementsByTagName("importance").item(0).getTextContent()));

                    awards.add(award);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return awards;
    }

    /**
     * Selects the award by position, not by its id field, so id 3 reads the third award element.
     * An id of 0 or one past the last element makes item return null, and the resulting exception
     * is caught, so a blank Award is returned. The method never returns null.
     */
    public static Award loadAward(Context context, int id) {
        Award award = new Award();
        try {
            NodeList nList = loadXML(context,XMLManager.AWARDS).getElementsByTagName("award");
            Node nNode = nList.item(id-1);  // Using id-1 to get the correct node based on the assumption that nodes start from index 0 and IDs from 1.

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                award.setId(Integer.parseInt(eElement.getElementsByTagName("id").item(0).getTextContent()));
                award.setName(eElement.getElementsByTagName("name").item(0).getTextContent());
                award.setAgeMin(Integer.parseInt(eElement.getElementsByTagName("ageMin").item(0).getTextContent()));
                award.setAgeMax(Integer.parseInt(eElement.getElementsByTagName("ageMax").item(0).getTextContent()));
                award.setImportance(Integer.parseInt(eElement.getElementsByTagName("importance").item(0).getTextContent()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return award;
    }

}
