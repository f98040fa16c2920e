package com.selrelor.tools.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class NetUtil {
	
	/**
	 * Created eagerly; with the private constructor it is the only instance, and getInstance hands
	 * it out.
	 */
	private static final NetUtil INSTANCE = new NetUtil();
	
	/**
	 * Starts true, so request details and results are logged until setDebug(false) is called.
	 */
	private boolean debug = true;
	
	public void setDebug(boolean b) {
		debug = b;
	}

	private NetUtil() { }

	/**
	 * 
	 * 以POST方式访问连接并读取返回的数据
	 * @param address
	 * @param param 请求参数
	 * 		postFlag为true时，参数转为JSON并加密后以gzip压缩发送
	 * 		postFlag为false时，参数拼接为key=value&形式发送
	 * @param header 附加的请求头
	 * @param postFlag true:请求与响应为gzip格式
	 * 				   false:普通请求
	 * @return 
	 * @throws IOException 
	 */
	public String request(String address, Map<String, Object> param, Map<String, String> header, boolean postFlag) throws IOException {
		URL url = new URL(address);
		// Both casts land in the same HttpURLConnection variable, so nothing after this point
		// depends on the scheme.
		boolean isSSL = address.startsWith("https") ? true : false;
		URLConnection urlConn = url.openConnection();
		HttpURLConnection connection ;
		if (isSSL) {
			connection = (HttpsURLConnection)urlConn;
		} else {
			connection = (HttpURLConnection)urlConn;
		}
		// Only a read timeout of 5000 ms is set; the connect timeout is left at the connection's
		// default.
		connection.setReadTimeout(5000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		if (postFlag) {
			//post查询data为gzip压缩过的，必须加type为form，不然报400错
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // POST为表单提交
		}

		// A null header map is allowed and adds nothing.
		if (header != null) {
			for (Map.Entry<String, String> entry : header.entrySet()) {
				connection.addRequestProperty(entry.getKey(), entry.getValue()); 
			}
		}
		connection.connect();	
		// For plain mode with param {a=1, b=2} this gives "a=1&b=2&", in the map's iteration
		// order; a null map gives "" in both modes, so an empty body is still written.
		String queryParam = getParam(param, postFlag);

		OutputStream outputStream = connection.getOutputStream();
		// 注意编码格式
		byte[] data = queryParam.getBytes();
		
		// gzip格式请求时对参数进行压缩
		if (postFlag) {
			outputStream.write(compress(data)); 
		} else {
			outputStream.write(data);
		}
		outputStream.flush();
		// Timing starts after the body is flushed, so the logged time covers closing the stream
		// and waiting for the status code.
		long t1 = System.currentTimeMillis();
		outputStream.close();
		int code = connection.getResponseCode();
		long t2 = System.currentTimeMillis();
		String response = null;
		// Any status other than 200 leaves response null; the method still logs and then returns
		// null instead of throwing.
		if (code == HttpURLConnection.HTTP_OK) {
			if (!postFlag) {
        		// Every line gets "\n" appended, so a body "ok" comes back as "ok\n".
        		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        		String tmp = "";                        
        		response = "";
        		while ((tmp = in.readLine()) != null) { 
        			response += (tmp + "\n"); 
        		}	
        		in.close();  
			} else {
				//解压缩响应数据
				response = unzip(connection.getInputStream());
			}

			// unzip gives null for a missing stream or a decompress failure, and that null is
			// returned here, before the log below is written.
			if (response == null) {
				return response;
			}

			response = unicodeToText(response);
		}
		
		connection.disconnect();
		long time = t2-t1;
		StringBuilder sb = new StringBuilder();

		if (postFlag) {
			sb.append("Wancms connect result encrypt = " + postFlag + "\n" 
					+ address + "\nparams = " + String.valueOf(param));
		} else {
			// Only the logged text changes here; the connection was opened with the address as
			// passed.
			address += "?" + queryParam;
			sb.append("Wancms connect result encrypt = " + postFlag + "\n"
					+ address);
		}

		sb.append("\ncode = " + code + "\n" +
				"result = " + response + "\n" +
				"耗时 = " + time + "ms");
		log(sb.toString());
		return response;
	}

	/**
	 * 获取参数
	 * @param param
	 * @param postFlag
	 * @return
	 */
	private String getParam(Map<String, Object> param, boolean postFlag) throws IOException {
		String query = "";
		if (param != null) {
			if (postFlag) {
				// The JSON text of the map goes through Encrypt.encode, and request then gzips
				// that encoded string.
				JSONObject json = new JSONObject(param);
				String queryParam = json.toString();
				query = Encrypt.encode(queryParam);
			} else {
				for (Map.Entry<String, Object> entry : param.entrySet()) {
					// Each pair ends in '&', so a non-empty result ends with a trailing separator;
					// keys and the toString form of values are URL-encoded as UTF-8.
					query += URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8") + "&";
				}
			}
		}
		return query;
	}
	
	/** 
     * Unicode转换成中文 
     *  
     * @param string 需要转换的字符串文字 
     * @return 转换后的中文字符串 
     */
    public static String unicodeToText(String string) {
        StringBuilder sb = new StringBuilder();
        int length = string.length();
        int pos = 0;
         
        while (pos < length) {
            if (string.charAt(pos) == '\\' && pos + 1 < length && string.charAt(pos + 1) == 'u') {
                if (pos + 5 < length) {
                    String tmpStr = string.substring(pos + 2, pos + 6);
                    try {
                        sb.append((char) Integer.parseInt(tmpStr, 16));
                        pos += 6;
                        continue;
                    } catch (NumberFormatException ex) {
                        // 不是合法的十六进制，原样保留
                    }
                }
                sb.append(string.charAt(pos));
                pos++;
                continue;
            }
            sb.append(string.charAt(pos));
            pos++;
        }
        return sb.toString();
    }
    
    /**
     * Reads the whole gzip stream into memory 1024 bytes at a time, builds a String with the
     * default charset and passes it to Encrypt.decode; null input or an IOException gives null.
     */
    private String unzip(InputStream in) {
    	try {  
            if (in == null) {   
           	    log("没有输入流========");
                return null;  
            }  
  
            GZIPInputStream ungzip = new GZIPInputStream(  
                new BufferedInputStream(in));  
            // The GZIPInputStream constructor has already read the gzip header, so this is logged
            // before any data is read.
            log("文件解压成功");
 
            ByteArrayOutputStream outPutStrm = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];  
            int n;   
            // Stops when read returns 0 or -1.
            while ((n = ungzip.read(buffer)) > 0) {  
                outPutStrm.write(buffer, 0, n);  
            }  
            ungzip.close();
            outPutStrm.close();
            String result = Encrypt.decode(new String(outPutStrm.toByteArray()));
            return result;
        } catch (IOException e) {
        	log("解压文件异常" + e.getLocalizedMessage());
            return null;  
        }  
    }
    
    /**
     * Copies all of in into a gzip stream wrapped around out; finish writes the gzip trailer, and
     * close also closes out.
     */
    private void compress(InputStream in, OutputStream out) throws IOException {  
        GZIPOutputStream gzout = new GZIPOutputStream(out);  
        byte[] buf = new byte[1024];  
        int index;  
        while ((index = in.read(buf, 0, buf.length)) != -1) {  
            gzout.write(buf, 0, index);  
        }  
 
        gzout.finish();
        gzout.close();  
    }
    
    private byte[] compress(byte[] data) {
		try {
			// 数据压缩
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			compress(in, out);
			// The bytes are taken before flush and close; for in-memory streams those calls leave
			// the content unchanged.
			byte[] b = out.toByteArray();
			out.flush();
			out.close();
			in.close();
			return b;
		} catch (Exception e) {
			log("数据压缩异常!");
			return null;
		}
	}
    
	public static synchronized NetUtil getInstance() {
        return INSTANCE;
    }
	
	private void log(String message) {
		// Messages go to logcat at error level under one fixed tag, only while debug is true; null
		// messages are dropped.
		if (debug && message != null) {
			Log.e("wancms: ", message);
		}
	}
}
