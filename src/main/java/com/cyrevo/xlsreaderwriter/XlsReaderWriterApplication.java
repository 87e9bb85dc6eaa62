/*
 * Boots the Spring application and pulls in XlsReaderWriter through @Import so its endpoints are
 * registered in the context.
 */
package com.cyrevo.xlsreaderwriter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(XlsReaderWriter.class)
public class XlsReaderWriterApplication {

	public static void main(String[] args) {
		SpringApplication.run(XlsReaderWriterApplication.class, args);
	}
}
