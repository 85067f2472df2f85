/*
 * Groups a static table builder for Sugar ORM model classes, an upgrade-script runner that reads
 * SQL from assets, and form helpers for TextInputLayout validation, keyboard hiding and toasting
 * server messages. createTable turns a model class's fields into one CREATE TABLE IF NOT EXISTS
 * statement. runUpgradeScript strips comments and newlines from an asset file and runs each
 * semicolon-separated piece. The three validators set the layout error and hide the keyboard on
 * failure, or disable the error on success, sharing the context that hideKeyboard and showMessages
 * also use.
 */
package database

import com.orm.util.NamingHelper
import com.orm.util.QueryBuilder
import com.orm.util.ReflectionUtil

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.orm.dsl.Column
import com.orm.dsl.MultiUnique
import com.orm.dsl.NotNull
import com.orm.dsl.Unique

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * context supplies assets, the input method service and toasts. runUpgradeScript throws when it is null;
 * hideKeyboard does nothing.
 */
class SugarDbHelper(var context: Context? = null) {

    companion object {
        @JvmStatic
        fun createTable(table: Class<*>, db: SQLiteDatabase) {
            Log.i("Sugar", "Create table if not exists")
            val fields: List<Field> = ReflectionUtil.getTableFields(table)
            val tableName: String = NamingHelper.toSQLName(table)
            val tableSqlBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).
            append(" ( ID INTEGER PRIMARY KEY AUTOINCREMENT ")

            for (field in fields) {

                // A Column annotation's name takes precedence over the name derived from the
                // field.
                val columnName: String = if (field.isAnnotationPresent(Column::class.java)) {
                    (field.getAnnotation(Column::class.java) as Column).name
                } else {
                    NamingHelper.toSQLNameDefault(field.name)
                }

                val columnType: String = QueryBuilder.getColumnType(field.type)

                // A field mapping to "id" in any letter case is skipped, because the ID column is
                // already declared; both a field named id and a column named "ID" land here.
                if (columnName.equals("Id", ignoreCase = true)) {
                    continue
                }

                if (field.isAnnotationPresent(Column::class.java)) {
                    val sugarColumn = field.getAnnotation(Column::class.java) as Column
                    val name = sugarColumn.name
                    tableSqlBuilder.append(", ").append(name).append(" ").append(columnType)

                    if (sugarColumn.notNull) {
                        // The type was the last thing appended, so a trailing " NULL" can be cut
                        // off the builder before NOT NULL is added; the column then never reads
                        // "NULL NOT NULL".
                        if (columnType.endsWith(" NULL")) {
                            tableSqlBuilder.delete(tableSqlBuilder.length - " NULL".length, tableSqlBuilder.length)
                        }
                        tableSqlBuilder.append(" NOT NULL")
                    }
                    if (sugarColumn.unique) {
                        tableSqlBuilder.append(" UNIQUE")
                    }

                } else {

                    tableSqlBuilder.append(", ").append(columnName).append(" ").append(columnType)

                    // Without a Column annotation, the separate NotNull and Unique annotations
                    // supply the constraints instead.
                    if (field.isAnnotationPresent(NotNull::class.java)) {

                        if (columnType.endsWith(" NULL")) {
                            tableSqlBuilder.delete(tableSqlBuilder.length - " NULL".length, tableSqlBuilder.length)
                        }
                        tableSqlBuilder.append(" NOT NULL")
                    }
                    if (field.isAnnotationPresent(Unique::class.java)) {
                        tableSqlBuilder.append(" UNIQUE")
                    }
                }
            }

            if (table.isAnnotationPresent(MultiUnique::class.java)) {
                val multiUnique = table.getAnnotation(MultiUnique::class.java) as MultiUnique
                val multiUniqueColumns = multiUnique.value
                tableSqlBuilder.append(", UNIQUE(")

                // The MultiUnique value is split on commas with no trimming, and each piece is
                // converted by toSQLNameDefault. Two names thus give UNIQUE(a,b) in converted
                // form.
                val splitColumns = Pattern.compile(",").split(multiUniqueColumns)

                for (i in splitColumns.indices) {
                    tableSqlBuilder.append(NamingHelper.toSQLNameDefault(splitColumns[i]))
                    if (i < splitColumns.size - 1) {
                        tableSqlBuilder.append(",")
                    }
                }

                // By SQLite's conflict clause, a row whose combined columns match an existing row
                // replaces that row instead of failing.
                tableSqlBuilder.append(") ON CONFLICT REPLACE")
            }

            val finalTableSql = tableSqlBuilder.append(" ) ")

            Log.i("Sugar", "Creating table " + tableName)
            val finalSql = finalTableSql.toString()
            if (finalSql.isNotEmpty()) {
                try {
                    db.execSQL(finalSql)
                } catch (ex: SQLException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The script comes from assets under sugar_upgrades. Only IOException is caught: a missing
     * file is logged and skipped, while errors from execSQL reach the caller.
     */
    fun runUpgradeScript(database: SQLiteDatabase, scriptFile: String) {
        try {
            val stream: InputStream = context!!.assets.open("sugar_upgrades/$scriptFile")
            val bufferReader = BufferedReader(InputStreamReader(stream))

            val sql = StringBuilder()

            while (true) {
                val line = bufferReader.readLine() ?: break
                sql.append(line)
                // The newline ends a "--" comment at its line, and the space keeps the last token
                // of this line apart from the first of the next once the newline is stripped.
                sql.append(" \n")

            }
            // Closing the reader closes the asset stream under it.
            bufferReader.close()

            val formattedSql = sql.toString()

            val regex = "(\\/\\*([\\s\\S]*?)\\*\\/)|(--(.)*)|(\n)"

            val cleanSql = formattedSql.replace(regex.toRegex(), "")

            // Splitting is on every ';', including one inside quoted text, and a "--" inside
            // quotes is stripped as a comment too.
            val sqlStatements = Pattern.compile(";").split(cleanSql)

            for (sqlStatement in sqlStatements) {
                Log.i("Sugar script", sqlStatement)
                // The spaces that end each line leave blank pieces as well; these are skipped too.
                if (sqlStatement.isBlank()) continue
                if (sqlStatement.isNotEmpty()) {
                    database.execSQL(sqlStatement)
                }
            }

        } catch (e: IOException) {
            Log.e("Sugar", e.message)
        }

        Log.i("Sugar", "Script executed")
    }

    fun hideKeyboard(view: View) {
        if (context != null) {
            val iMM = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            iMM.hideSoftInputFromWindow(view.windowToken, 3)
        }
    }

    fun validateEmail(etemailaddress: TextInputEditText, emailaddress: TextInputLayout, str_error: String?): Boolean {
        val st_etemailaddress = etemailaddress.text.toString()

        val etaddress_trimmedStr = st_etemailaddress.trim { it <= ' ' }
        if (etaddress_trimmedStr.isEmpty()) {
            emailaddress.error = str_error
            hideKeyboard(etemailaddress)
            return false
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(etaddress_trimmedStr).matches()) {
            emailaddress.error = str_error
            hideKeyboard(etemailaddress)
            return false
        }
        emailaddress.isErrorEnabled = false
        return true
    }

    /**
     * A field holding only spaces counts as empty.
     */
    fun validateNotEmpty(editText: TextInputEditText, inputLayout: TextInputLayout, str_error: String?): Boolean {
        val text = editText.text.toString()
        val trimmedStr = text.trim { it <= ' ' }

        if (trimmedStr.isEmpty()) {

            inputLayout.error = str_error

            hideKeyboard(editText)

            return false
        }

        inputLayout.isErrorEnabled = false

        return true
    }

    /**
     * Trimmed values are compared, so "abc " matches "abc" and two empty fields also match. The
     * error goes on the password layout, and the keyboard is hidden from etpassword.
     */
    fun validateMatching(etmypassword: TextInputEditText, etpassword: TextInputEditText, password: TextInputLayout, str_error: String?): Boolean {

        val st_password = etmypassword.text.toString()
        val mypassword = st_password.trim { it <= ' ' }

        val st_password_confirm = etpassword.text.toString()
        val password_confirm = st_password_confirm.trim { it <= ' ' }

        if (!mypassword.contentEquals(password_confirm)) {

            password.error = str_error
            hideKeyboard(etpassword)
            return false
        }
        password.isErrorEnabled = false
        return true
    }

    /**
     * All four keys must hold arrays, or getJSONArray throws JSONException and the remaining
     * groups are not shown. Groups toast in the order success, error, info, warning; each element
     * gets its own toast, and only info uses the long duration.
     */
    fun showMessages(messageObject: JSONObject) {


        if (messageObject.getJSONArray("success").length() > 0) {
            Log.e("success", messageObject.getJSONArray("success").toString())
            val successArray: JSONArray = messageObject.getJSONArray("success")
            for (i in 0 until successArray.length()) {
                Toast.makeText(context, successArray.get(i).toString(), Toast.LENGTH_SHORT).show()
            }
        }

        if (messageObject.getJSONArray("error").length() > 0) {
            Log.e("error", messageObject.getJSONArray("error").toString())
            val errorArray: JSONArray = messageObject.getJSONArray("error")
            for (i in 0 until errorArray.length()) {
                Toast.makeText(context, errorArray.get(i).toString(), Toast.LENGTH_SHORT).show()
            }
        }

        if (messageObject.getJSONArray("info").length() > 0) {
            Log.e("info", messageObject.getJSONArray("info").toString())
            val infoArray: JSONArray = messageObject.getJSONArray("info")
            for (i in 0 until infoArray.length()) {
                Toast.makeText(context, infoArray.get(i).toString(), Toast.LENGTH_LONG).show()
            }
        }

        if (messageObject.getJSONArray("warning").length() > 0) {
            Log.e("warning", messageObject.getJSONArray("warning").toString())
            val warningArray: JSONArray = messageObject.getJSONArray("warning")
            for (i in 0 until warningArray.length()) {
                Toast.makeText(context, warningArray.get(i).toString(), Toast.LENGTH_SHORT).show()
            }
        }

    }
}
