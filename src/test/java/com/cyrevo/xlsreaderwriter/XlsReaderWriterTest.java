/*
 * Exercises XlsReaderWriter in two ways: through the /xlsReaderWriter/readExcel endpoint with
 * MockMvc, and directly through a helper that serializes an in-memory HSSF workbook and serves
 * those bytes from a mocked ServletContext. The direct tests pin down how gaps, blanks, formulas
 * and error cells map into the returned rows.
 */
package com.cyrevo.xlsreaderwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FormulaError;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import com.wavemaker.studio.json.JSONArray;

@SpringBootTest
@AutoConfigureMockMvc
class XlsReaderWriterTest {

	@Autowired
	MockMvc mockMvc;

	@Test
	void readExcelAnswersTheSampleRows() throws Exception {
		// The comparison is strict: numeric cells come back as strings like "30.0", and booleans
		// come back as "true" or "false".
		mockMvc.perform(post("/xlsReaderWriter/readExcel"))
				.andExpect(status().isOk())
				.andExpect(content().json("[{\"Name\":\"Alice\",\"Age\":\"30.0\",\"Active\":\"true\"},"
						+ "{\"Name\":\"Bob\",\"Age\":\"25.0\",\"Active\":\"false\"}]", true));
	}

	@Test
	void gapsBlanksAndFormulasAreRead() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		HSSFRow header = sheet.createRow(0);
		header.createCell(0).setCellValue("Name");
		header.createCell(2).setCellValue("Sum");
		HSSFRow row = sheet.createRow(1);
		row.createCell(0);
		row.createCell(1).setCellFormula("1+1");
		row.createCell(2).setCellFormula("\"x\"");
		sheet.createRow(3).createCell(0).setCellValue("Bob");
		// Caches the formula results in the cells, so the written file carries the values that the
		// reader sees.
		new HSSFFormulaEvaluator(workbook).evaluateAll();
		JSONArray rows = read(workbook);
		// Row index 2 was never created, so only two rows are expected and missing rows are
		// skipped.
		assertEquals(2, rows.size());
		// Header column 1 has no cell, so its key is the empty string; the blank cell reads as ""
		// and the formula 1+1 reads as "2.0".
		assertEquals(Map.of("Name", "", "", "2.0", "Sum", "x"), rows.get(0));
		assertEquals(Map.of("Name", "Bob", "", "", "Sum", ""), rows.get(1));
	}

	@Test
	void errorDataCellAbortsTheRead() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("Name");
		sheet.createRow(1).createCell(0).setCellErrorValue(FormulaError.DIV0.getCode());
		// An error-valued data cell makes the whole read throw instead of yielding a value.
		RuntimeException e = assertThrows(RuntimeException.class, () -> read(workbook));
		assertEquals("unhandled data type: 5", e.getMessage());
	}

	/**
	 * Builds the reader outside Spring, so its context field is set by hand; the mock answers only
	 * the exact path that is passed to readExcel.
	 */
	private JSONArray read(HSSFWorkbook workbook) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		XlsReaderWriter reader = new XlsReaderWriter();
		reader.context = mock(ServletContext.class);
		when(reader.context.getResourceAsStream("/resources/files/test.xls"))
				.thenReturn(new ByteArrayInputStream(out.toByteArray()));
		return reader.readExcel("/resources/files/test.xls", null);
	}
}
