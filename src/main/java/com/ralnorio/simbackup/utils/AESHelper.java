/*
 * Encrypts and decrypts single files with AES in CBC mode, using PKCS5 padding, a fixed IV and a
 * key string, for a backup and safe-box feature. Each file method opens the source and target
 * through DocumentsUtils, streams the data through a CipherInputStream in 4096-byte chunks, and
 * copies the source's last-modified time onto the target. The methods return the target File, or
 * null on failure. The copy loops poll the shared static BaseFileManagerFragment.isInterrupt flag
 * and delete the partial target when it is set. The "2" variants also post per-chunk progress to a
 * Handler. getSafeBoxPwd derives the key, and decryptFile(Context, FileBean, String) and
 * decryptNoteFile decrypt into cached temp copies.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

	/**
	 * Cached DocumentFile for the folder where encryptFile and decryptFile create new targets
	 * through createFile. It is shared across calls and is static, so concurrent callers share it.
	 */
	public static DocumentFile ParentDocumentFile;

	/**
	 * Parent path that ParentDocumentFile was resolved for; encryptFile compares it against each
	 * target's parent to decide whether to re-resolve the cache.
	 */
	private static String ParentDocumentPath;

	private static final String TAG = "AESHelper";

	/**
	 * 密钥向量
	 */
	public static final String VIPARA = "0102030405060708";

	/**
	 * 初始化AESCipher
	 *
	 * @param sKey
	 *            密钥
	 * @param Mode
	 *            模式 <br>
	 * @return AESCipher
	 */
	public static Cipher initAESCipher(String sKey, int Mode) {
		// Builds a new Cipher for each call, so each stream gets its own cipher state; Mode is
		// Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
		Cipher cipher = null;
		try {
			// The IV is the bytes of VIPARA; its 16 characters give the 16-byte IV that AES-CBC
			// requires, and the same IV is used for every file.
			IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
			// The key is the raw bytes of sKey in the platform default charset, so it must come to
			// 16, 24 or 32 bytes, or init throws InvalidKeyException. getSafeBoxPwd always yields
			// 16 characters, and a null sKey throws NullPointerException here.
			SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Mode, key, zeroIv);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		// Is null if any of the caught exceptions occurred, since they are only printed.
		return cipher;
	}

	/**
	 * 加密单个文件
	 *
	 * @param sourceFilePath
	 *            加密的文件路径
	 * @param encodedFileSavePath
	 *            加密后的文件保存路径
	 * @param cipher
	 *            加密用的Cipher
	 */
	public static File encryptFile(Context context, String sKey, String sourceFilePath, String encodedFileSavePath, Cipher cipher) {
		// Encrypts sourceFilePath into encodedFileSavePath using the passed-in cipher, which must
		// already be in encrypt mode; sKey is not read here. If the source is missing or not a
		// regular file, nothing is written, failed stays false and the target File is still
		// returned.
		boolean failed = false;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		File srcFile = null;
		File targetFile = null;
		try {
			srcFile = new File(sourceFilePath);
			targetFile = new File(encodedFileSavePath);

			if (srcFile.exists() && srcFile.isFile()) {
				//判断文件夹是否存在,如果不存在则创建文件夹
				if (!targetFile.getParentFile().exists()) {
					targetFile.getParentFile().mkdirs();
				}
				inputStream = new BufferedInputStream(DocumentsUtils.getInputStream(BaseApplication.getContext(), srcFile));
				if (!targetFile.exists()) {
					// Re-resolves the cached parent DocumentFile only when there is none yet or
					// the target lies in a different folder, so many files going into one folder
					// resolve it once.
					if (ParentDocumentFile == null || !targetFile.getParent().equals(ParentDocumentPath)) {
						ParentDocumentFile = DocumentsUtils.getDocumentFile2(targetFile, false, context);
						ParentDocumentPath = targetFile.getParent();
					}
					ParentDocumentFile.createFile("image", targetFile.getName());

					// Creation goes through the document API, so success is checked afterwards
					// through java.io.File; if the file still does not exist, the method returns
					// null before opening any output.
					if (!targetFile.exists()) {
						return null;
					}
				}
				outputStream = new BufferedOutputStream(DocumentsUtils.getOutputStream(BaseApplication.getContext(), targetFile));
				CipherInputStream cin = new CipherInputStream(inputStream, cipher);
				byte[] cache = new byte[4096];
				int nRead = 0;
				// CipherInputStream.read may return fewer than 4096 bytes per call; after the last
				// block it returns the padded tail and then -1.
				while ((nRead = cin.read(cache)) != -1) {
					// The interrupt flag is checked before each chunk is written. Once it is set,
					// the partly written target is deleted and the method returns null.
					if (!BaseFileManagerFragment.isInterrupt) {
						outputStream.write(cache, 0, nRead);
						// Flushes after every chunk, so each 4096-byte read reaches storage
						// immediately. A flush error marks the result failed but does not stop the
						// loop.
						try {
							///刷新缓冲区
							outputStream.flush();
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("nimei", "e0=" + e);
							failed = true;
						}

					} else {
						failed = true;
						//3，退出之前把损坏的文件删除
						if (targetFile.exists()) {
							DeleteFileUtil.deleteFile(BaseApplication.getContext(), targetFile);
						}
						Log.e("nimei", "线程已经结束，我要退出");

						break;

					}

				}
				cin.close();
			}
		} catch (FileNotFoundException e) {
			// Only this message text triggers a toast; every exception still ends with a null
			// return.
			if (e.toString().contains("File name too long")) {
				ToastUtils.showToast("文件名太长，操作失败");
			}
			e.printStackTrace();
			Log.e("nimei", "e1=" + e);
			failed = true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("nimei", "e2=" + e);
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("nimei", "e3=" + e);
			failed = true;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs on every exit path, including the early null returns. This keeps the encrypted
			// copy's timestamp equal to the source's.
			targetFile.setLastModified(srcFile.lastModified());
		}
		return failed ? null : targetFile;
	}


	//加密的时候 在备份的时候 实时刷新进度条
	public static File encryptFile2(Context context, String sKey, String sourceFilePath, String encodedFileSavePath, Cipher cipher, Handler handler) {
		// Same flow as encryptFile, except that the target is created with
		// DocumentsUtils.createNewFile instead of the cached ParentDocumentFile, and progress is
		// reported to handler after each flushed chunk.
		boolean failed = false;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		File srcFile = null;
		File targetFile = null;
		try {
			srcFile = new File(sourceFilePath);
			targetFile = new File(encodedFileSavePath);

			if (srcFile.exists() && srcFile.isFile()) {
				//判断文件夹是否存在,如果不存在则创建文件夹
				if (!targetFile.getParentFile().exists()) {
					targetFile.getParentFile().mkdirs();
				}
				inputStream = new BufferedInputStream(DocumentsUtils.getInputStream(BaseApplication.getContext(), srcFile));

				if(!targetFile.exists()){
					DocumentsUtils.createNewFile(BaseApplication.getContext(),targetFile);
					if(!targetFile.exists()){
						return null;
					}
				}

				outputStream = new BufferedOutputStream(DocumentsUtils.getOutputStream(BaseApplication.getContext(), targetFile));

				CipherInputStream cin = new CipherInputStream(inputStream, cipher);
				byte[] cache = new byte[4096];
				int nRead = 0;
				while ((nRead = cin.read(cache)) != -1) {
					if (!BaseFileManagerFragment.isInterrupt) {
						outputStream.write(cache, 0, nRead);
						try {
							///刷新缓冲区
							outputStream.flush();
							//在这里设置进度条
							if (handler != null) {
								//把本次读取的字节数换算后发给进度条累计显示
								FileBean bean = new FileBean();
								// Progress is sent in 512-byte units, and the remainder is
								// dropped. A full 4096-byte chunk reports 8, while a 1000-byte
								// chunk reports 1 and a 500-byte one reports 0.
								bean.setSize(nRead / 512);
								Message message = handler.obtainMessage();
								// Each chunk posts its own message with code 0x105 and the
								// FileBean as obj; the receiving handler is expected to add up the
								// sizes.
								message.what = 0x105;
								message.obj = bean;
								handler.sendMessage(message);
							}


						} catch (Exception e) {
							e.printStackTrace();
							failed = true;
						}

					} else {
						failed = true;

						//3，退出之前把损坏的文件删除
						if (targetFile.exists()) {
							DeleteFileUtil.deleteFile(BaseApplication.getContext(), targetFile);
						}
						Log.e("nimei", "线程已经结束，我要退出");

						break;

					}

				}
				cin.close();
			}
		} catch (FileNotFoundException e) {
			if (e.toString().contains("File name too long")) {
				ToastUtils.showToast("文件名太长，操作失败");
			}
			e.printStackTrace();
			failed = true;
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			targetFile.setLastModified(srcFile.lastModified());
		}
		return failed ? null : targetFile;
	}

	//解密为bitmap显示
	public static Bitmap decryptFileToBitmap(Context context, String sKey, String fileFilePath) {
		// Decrypts the whole file into memory with sKey and decodes it as an image. It returns
		// null when the path is not an existing regular file, when decryption throws, or when the
		// bytes are not a decodable image.
		Bitmap bitmap = null;
		try {
			File decodedFile = new File(fileFilePath);
			if (decodedFile.exists() && decodedFile.isFile()) {
				InputStream fis = DocumentsUtils.getInputStream(context, decodedFile);
				try {
					// readStream builds its own decrypt cipher from sKey, so no Cipher is passed
					// in here.
					byte[] data = readStream(fis, sKey);
					bitmap = getPicFromBytes(data, null);
				} finally {
					if (fis != null) {
						fis.close();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	//解密为字节数组
	public static byte[] decryptFileTobyte(Context context, String sKey, String fileFilePath) {
		// Returns the fully decrypted content in memory, or null if the file is missing or any
		// exception occurs.
		byte[] data = null;
		try {
			File decodedFile = new File(fileFilePath);
			if (decodedFile.exists() && decodedFile.isFile()) {
				InputStream fis = DocumentsUtils.getInputStream(context, decodedFile);
				// Closing the CipherInputStream inside readStream also closes fis, but only when
				// the read finishes without throwing.
				data = readStream(fis, sKey);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * 解密单个文件 return 解密后的文件
	 *
	 * @param cipher
	 *            解密用的Cipher
	 * @param sourceFilePath
	 *            加密的文件路径
	 * @param decodeFileSavePath
	 *            解密后的文件保存路径
	 */
	public static File decryptFile(Context context, Cipher cipher, String sourceFilePath, String decodeFileSavePath) {
		// Decrypts with a caller-supplied decrypt-mode cipher. Unlike the other decrypt methods,
		// it does not check that the source exists, so a missing source surfaces as an exception
		// and a null return.
		boolean failed = false;
		File targetFile = null;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		File fileFrom = null;
		try {
			fileFrom = new File(sourceFilePath);
			targetFile = new File(decodeFileSavePath);

			// 文件不存在,则创建给定目录和文件
			if (!targetFile.getParentFile().exists()) {
				targetFile.getParentFile().mkdirs();
			}

			// The target is created through DocumentsUtils before writing, and the method returns
			// null if it still does not exist afterwards.
			if (!targetFile.exists()) {
				DocumentsUtils.createNewFile(BaseApplication.getContext(),targetFile);
				if(!targetFile.exists()){
					return null;
				}
			}

			if(!targetFile.exists()) {
				if (ParentDocumentFile == null) {
					ParentDocumentFile = DocumentsUtils.getDocumentFile2(targetFile, false, context);
				}
				ParentDocumentFile.createFile("image", targetFile.getName());
			}

			inputStream = new BufferedInputStream(DocumentsUtils.getInputStream(context, fileFrom));
			outputStream = new BufferedOutputStream(DocumentsUtils.getOutputStream(context, targetFile));
			CipherInputStream cin = new CipherInputStream(inputStream, cipher);
			byte[] bytes = new byte[4096];
			int i;
			// Each chunk is written before the interrupt flag is checked, so one more chunk may
			// reach the target before it is deleted.
			while ((i = cin.read(bytes)) >= 0) {
				outputStream.write(bytes, 0, i);
				if (BaseFileManagerFragment.isInterrupt) {
					failed = true;

					//3，退出之前把损坏的文件删除
					if (targetFile.exists()) {
						DeleteFileUtil.deleteFile(BaseApplication.getContext(), targetFile);
					}
					Log.e("nimei", "线程已经结束，我要退出");

					break;

				}

			}
			cin.close();
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Copies the encrypted file's last-modified time onto the decrypted copy, even on
			// failure.
			targetFile.setLastModified(fileFrom.lastModified());
		}
		return failed ? null : targetFile;
	}


	/**
	 * 解密单个文件 并实时刷新进度条 return 解密后的文件
	 *
	 * @param key
	 *            密钥
	 * @param path
	 *            加密的文件路径
	 * @param output
	 *            解密后的文件保存路径
	 * @param handle
	 *            接收进度消息的Handler
	 */
	static File decryptFile2(Context context, String key, String path, String output, Handler handle) {
		// Builds its own decrypt cipher from key and reports progress to handle after every chunk.
		// The message is sent before the interrupt check, so the final chunk's progress is still
		// posted when the copy stops.
		boolean failed = false;
		OutputStream out = null;
		InputStream in = null;
		File fileFrom = null;
		File targetFile = null;
		try {
			fileFrom = new File(path);
			targetFile = new File(output);
			if (fileFrom.exists() && fileFrom.isFile()) {
				// 文件不存在,则创建给定目录和文件
				if (!targetFile.getParentFile().exists()) {
					targetFile.getParentFile().mkdirs();
				}
				if (!targetFile.exists()) {
					DocumentsUtils.createNewFile(BaseApplication.getContext(),targetFile);
					if(!targetFile.exists()){
						return null;
					}
				}

				in = new BufferedInputStream(DocumentsUtils.getInputStream(context, fileFrom));
				out = new BufferedOutputStream(DocumentsUtils.getOutputStream(context, targetFile));

				Cipher cipher = AESHelper.initAESCipher(key, Cipher.DECRYPT_MODE);
				CipherInputStream cin = new CipherInputStream(in, cipher);
				byte[] bytes = new byte[4096];
				int i;
				while ((i = cin.read(bytes)) >= 0) {
					out.write(bytes, 0, i);
					FileBean bean = new FileBean();
					// Uses the same 512-byte progress units as encryptFile2; for example, i = 4096
					// reports 8.
					bean.setSize(i / 512);
					Message message = handle.obtainMessage();
					message.what = 0x105;
					message.obj = bean;
					handle.sendMessage(message);
					if (BaseFileManagerFragment.isInterrupt) {

						//3，退出之前把损坏的文件删除
						if (targetFile.exists()) {
							DeleteFileUtil.deleteFile(BaseApplication.getContext(), targetFile);
						}
						Log.e("nimei", "线程已经结束，我要退出");

						break;

					}

				}
				cin.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Guards the timestamp copy, because targetFile stays null if the File constructor
			// threw.
			if (targetFile != null) {
				targetFile.setLastModified(fileFrom.lastModified());
			}
		}
		return failed ? null : targetFile;
	}


	//解密并拷贝到一个路径的文件
	public static File decryptFile3(Context context, Cipher cipher, String path, String output) {
		// Decrypts straight through a FileOutputStream on the target path rather than through
		// DocumentsUtils. It has no interrupt check and no progress reporting, and it overwrites
		// any existing target.
		boolean failed = false;
		OutputStream out = null;
		InputStream in = null;
		File fileFrom = null;
		File targetFile = null;
		try {
			fileFrom = new File(path);
			targetFile = new File(output);
			// 文件不存在,则创建给定目录和文件
			if (!targetFile.getParentFile().exists()) {
				targetFile.getParentFile().mkdirs();
			}
			in = new BufferedInputStream(DocumentsUtils.getInputStream(context, fileFrom));
			out = new BufferedOutputStream(new FileOutputStream(targetFile));

			CipherInputStream cin = new CipherInputStream(in, cipher);
			byte[] bytes = new byte[4096];
			int i;
			// Uses >= 0 rather than != -1; both end the loop only at end of stream.
			while ((i = cin.read(bytes)) >= 0) {
				out.write(bytes, 0, i);
			}
			cin.close();
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			targetFile.setLastModified(fileFrom.lastModified());
		}
		return failed ? null : targetFile;
	}


	public static byte[] readStream(InputStream is, String sKey) throws Exception {
		// Reads the whole decrypted stream into a ByteArrayOutputStream, so memory use grows with
		// the file size.
		byte[] buffer = new byte[1024];
		int len = 0;
		Cipher cipher = initAESCipher(sKey, Cipher.DECRYPT_MODE);
		CipherInputStream cin = new CipherInputStream(is, cipher);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = cin.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		byte[] data = bos.toByteArray();
		bos.close();
		// Closing cin also closes the underlying stream is.
		cin.close();
		return data;
	}

	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		// Null input gives null; decodeByteArray itself returns null for bytes it cannot decode.
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	public static String getSafeBoxPwd(Context context) {
		try {
			// An empty or null stored key, or any exception, makes this method return null, and
			// callers treat that as "cannot decrypt".
			String str = FileUtils.getEncryptKey(context);
			if (!TextUtils.isEmpty(str)) {
				// Pads with a fixed 16-character tail and keeps the first 16 characters. For
				// example, "abc" becomes "abc0123456789abc", while a 20-character key is cut to
				// its first 16.
				str = (str + "0123456789abcdef").substring(0, 16);
				return str;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * @param bean          要解密的文件
	 * @param decryptFolder 解密目录 TempFolder
	 */
	public static File decryptFile(Context context, FileBean bean, String decryptFolder) {
		// The decrypted copy is cached in decryptFolder under the bean's name. If that file
		// already exists, it is returned as is, without decrypting again.
		File file = new File(decryptFolder, bean.getName());
		if (!file.exists()) {
			try {
				String str = AESHelper.getSafeBoxPwd(context);
				if (str == null) {
					return null;
				}
				Cipher cipher = AESHelper.initAESCipher(str, Cipher.DECRYPT_MODE);
				// A failed decrypt deletes the partial copy so it is not mistaken for a cached
				// result next time. An exception thrown here is only printed, and the File is
				// still returned.
				if (AESHelper.decryptFile(context, cipher, bean.getPath(), file.getPath()) == null) {
					file.delete();
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static File decryptNoteFile(Context context, String path) {
		// The cache path and file name are joined by plain concatenation, so any separator must
		// already be part of the returned cache path.
		String decPath = Constanst.getNotefileCachePath(context) + new File(path).getName();
		File file = new File(decPath);
		// A zero-length cached copy is deleted and decrypted again, so an earlier empty result is
		// not reused.
		if (file.exists() && file.length() == 0) {
			file.delete();
		}
		if (!file.exists()) {
			try {
				String str = AESHelper.getSafeBoxPwd(context);
				if (str == null) {
					return null;
				}
				Cipher cipher = AESHelper.initAESCipher(str, Cipher.DECRYPT_MODE);
				if (AESHelper.decryptFile3(context, cipher, path, file.getPath()) == null) {
					file.delete();
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
