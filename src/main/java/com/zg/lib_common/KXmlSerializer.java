/*
 * Wraps the platform serializer from Xml.newSerializer() and forwards every XmlSerializer call to
 * it unchanged, adding no formatting or checks of its own. Callers follow the usual XmlPull order:
 * set an output stream or writer, start the document, write nested start tags, attributes, text
 * and end tags, then end the document and flush. All writing state, including the current depth,
 * namespace and element name, lives in the single delegate, so the getters report what the
 * delegate has seen so far.
 */
package com.zg.lib_common;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * XmlSerializer，交给系统 Xml.newSerializer() 完成
 */
public class KXmlSerializer implements XmlSerializer {
    /**
     * Created once per wrapper instance, so each KXmlSerializer has its own platform serializer
     * and never shares output or depth with another instance.
     */
    private final XmlSerializer s = Xml.newSerializer();

    @Override
    public void setFeature(String name, boolean state) {
        s.setFeature(name, state);
    }

    @Override
    public boolean getFeature(String name) {
        return s.getFeature(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        s.setProperty(name, value);
    }

    @Override
    public Object getProperty(String name) {
        return s.getProperty(name);
    }

    /**
     * One of the two setOutput overloads must be called before startDocument or any tag is
     * written; the delegate writes to that target in the given encoding.
     */
    @Override
    public void setOutput(OutputStream os, String encoding) throws IOException {
        s.setOutput(os, encoding);
    }

    @Override
    public void setOutput(Writer writer) throws IOException {
        s.setOutput(writer);
    }

    @Override
    public void startDocument(String encoding, Boolean standalone) throws IOException {
        s.startDocument(encoding, standalone);
    }

    @Override
    public void endDocument() throws IOException {
        s.endDocument();
    }

    @Override
    public void setPrefix(String prefix, String namespace) throws IOException {
        s.setPrefix(prefix, namespace);
    }

    @Override
    public String getPrefix(String namespace, boolean generatePrefix) {
        return s.getPrefix(namespace, generatePrefix);
    }

    @Override
    public int getDepth() {
        return s.getDepth();
    }

    @Override
    public String getNamespace() {
        return s.getNamespace();
    }

    @Override
    public String getName() {
        return s.getName();
    }

    /**
     * Returns this wrapper instead of the delegate's return value, so chained calls such as
     * startTag(...).attribute(...) keep going through this class.
     */
    @Override
    public XmlSerializer startTag(String namespace, String name) throws IOException {
        s.startTag(namespace, name);
        return this;
    }

    @Override
    public XmlSerializer attribute(String namespace, String name, String value) throws IOException {
        s.attribute(namespace, name, value);
        return this;
    }

    /**
     * The namespace and name should match the most recently opened tag; getDepth drops by one
     * after it.
     */
    @Override
    public XmlSerializer endTag(String namespace, String name) throws IOException {
        s.endTag(namespace, name);
        return this;
    }

    @Override
    public XmlSerializer text(String text) throws IOException {
        s.text(text);
        return this;
    }

    @Override
    public XmlSerializer text(char[] buf, int start, int len) throws IOException {
        s.text(buf, start, len);
        return this;
    }

    @Override
    public void cdsect(String text) throws IOException {
        s.cdsect(text);
    }

    @Override
    public void entityRef(String text) throws IOException {
        s.entityRef(text);
    }

    @Override
    public void processingInstruction(String text) throws IOException {
        s.processingInstruction(text);
    }

    @Override
    public void comment(String text) throws IOException {
        s.comment(text);
    }

    @Override
    public void docdecl(String text) throws IOException {
        s.docdecl(text);
    }

    @Override
    public void ignorableWhitespace(String text) throws IOException {
        s.ignorableWhitespace(text);
    }

    /**
     * Writes out anything the delegate still buffers; call it before reading the target stream or
     * writer if the document has not been ended yet.
     */
    @Override
    public void flush() throws IOException {
        s.flush();
    }
}
