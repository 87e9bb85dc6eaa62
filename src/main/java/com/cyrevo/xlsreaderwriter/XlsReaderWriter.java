package com.cyrevo.xlsreaderwriter;

import com.wavemaker.runtime.service.annotations.ExposeToClient;
import com.wavemaker.studio.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;

@ExposeToClient
public class XlsReaderWriter {

	@Autowired
	ServletContext context;
	
	public JSONArray readExcel(String filepath,HttpServletResponse response) throws IOException, JSONException {
		JSONArray jsonArray = new JSONArray();
		InputStream excelFileToRead = null;
	    // With no filepath given, the bundled workbook is read.
	    if(filepath==null) filepath="/resources/files/sample.xls";
		 try {

			 excelFileToRead=context.getResourceAsStream(filepath);
	         HSSFWorkbook workbook=new HSSFWorkbook(excelFileToRead);
	         workbook.setMissingCellPolicy(Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);// a missing cell reads as a blank one

	         HSSFSheet sheet = workbook.getSheetAt(0);
	         int rows_count = sheet.getLastRowNum();//we will get last row number
	         Row firstRow=sheet.getRow(0);//get first row
	         // Column count runs to the last header cell; a blank header cell names its column "".
	         int columns_count=firstRow.getLastCellNum();//get column count
	         List<String>columnNames=new ArrayList<>();// create a list to store header values
	         //above we are getting column names from first row.
	         for(int i=0;i<columns_count;i++) {
	        	 Cell cell=firstRow.getCell(i); //get single header value
	        	 columnNames.add(cell.getStringCellValue());// add value to list
	         }
	        
	         //we have column names stored i.e. headers of excel , now we need to read data
	        
	        for(int i=1;i<=rows_count;i++) { //read rows data means outer loop will read rows
	        	if(sheet.getRow(i)==null) continue; // an empty row holds no record
	        	Map<String,String> recordKeyValueArray=new  HashMap<>();
	        	for(int j=0;j<columns_count;j++) { //1st iteration in the loop , j=0 so we are reading each row cell by cell
	        		Cell cell=sheet.getRow(i).getCell(j);// read single cell data
	        		// A formula cell is read by the type of its cached result.
	        		switch(cell.getCellType()==Cell.CELL_TYPE_FORMULA?cell.getCachedFormulaResultType():cell.getCellType()) { //its Cell.CELL_TYPE , which type of data a cell holds like, its number or string.
						case Cell.CELL_TYPE_BOOLEAN:
							recordKeyValueArray.put(columnNames.get(j),String.valueOf(cell.getBooleanCellValue()));//store data ,columnNames holds header values, 
																								//so we are storing key as columnNames.get(j)
																								//and value as cell data
							break;
						case Cell.CELL_TYPE_NUMERIC:
							// Numbers come back as doubles, so 5 becomes "5.0" and dates appear as
							// serial numbers.
							recordKeyValueArray.put(columnNames.get(j),String.valueOf(cell.getNumericCellValue()));
							break;
						case Cell.CELL_TYPE_STRING:
							recordKeyValueArray.put(columnNames.get(j), cell.getStringCellValue());
							break;
						case Cell.CELL_TYPE_BLANK:
							recordKeyValueArray.put(columnNames.get(j), "");
							break;
						// Error cells land here and abort the whole read.
						default:
							throw new RuntimeException("unhandled data type: "+cell.getCellType());
					}
	        	 } //end of cell loop
	        	jsonArray.add(recordKeyValueArray); //put all cell names and values in the list
	        }
	 
	        return jsonArray;
	      }finally {
	         if(excelFileToRead != null){
	            try{
	               excelFileToRead.close();
	            }catch(IOException e){}
	         }
	      }
	}
	
}
