/*
 * Serves the workbook reader as a POST endpoint at /xlsReaderWriter/readExcel, passing the
 * optional filepath and the servlet response straight to the injected reader and returning its
 * array of header-keyed row maps as JSON.
 */
package com.cyrevo.xlsreaderwriter.controller;

import com.cyrevo.xlsreaderwriter.XlsReaderWriter;
import com.wavemaker.studio.json.JSONArray;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/xlsReaderWriter")
public class XlsReaderWriterController {

	@Autowired
    private XlsReaderWriter xlsReaderWriter;
	
    /**
     * An omitted filepath arrives as null, which the reader swaps for its bundled sample workbook
     * path.
     */
    @RequestMapping(value = "/readExcel", produces = "application/json", method = RequestMethod.POST)
	public JSONArray readExcel(@RequestParam(value = "filepath", required = false) String filepath,HttpServletResponse response) throws IOException, JSONException {
		// Reader failures, such as an error cell, are not caught here and leave the endpoint.
		return xlsReaderWriter.readExcel(filepath,response);
	}
}
