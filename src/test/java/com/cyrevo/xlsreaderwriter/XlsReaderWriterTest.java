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

import javax.servlet.ServletContext;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class XlsReaderWriterTest {

	@Autowired
	MockMvc mockMvc;

	@Test
	void readExcelAnswersTheSampleRows() throws Exception {
		mockMvc.perform(post("/xlsReaderWriter/readExcel"))
				.andExpect(status().isOk())
				.andExpect(content().json("[{\"Name\":\"Alice\",\"Age\":\"30.0\",\"Active\":\"true\"},"
						+ "{\"Name\":\"Bob\",\"Age\":\"25.0\",\"Active\":\"false\"}]", true));
	}

	@Test
	void blankDataCellAbortsTheRead() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("Name");
		sheet.createRow(1).createCell(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		XlsReaderWriter reader = new XlsReaderWriter();
		reader.context = mock(ServletContext.class);
		when(reader.context.getResourceAsStream("/resources/files/blank.xls"))
				.thenReturn(new ByteArrayInputStream(out.toByteArray()));
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> reader.readExcel("/resources/files/blank.xls", null));
		assertEquals("unhandled data type: 3", e.getMessage());
	}
}
