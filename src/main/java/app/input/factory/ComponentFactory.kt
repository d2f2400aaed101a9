/*
 * Picks the field handler for a form component from its column code. createHandler reads the
 * component's columnInfo and its code and returns null when either is missing or the code has no
 * branch. Otherwise it builds the matching handler and passes it the same component and table
 * engine. Select_010 is the only code whose choice also depends on the column's field code.
 */
package app.input.factory

import com.app.pass.TableEngine
import com.app.pass.bean.Component

import app.pass.field.AlternateDateTimeField
import app.pass.field.DateRangeField
import app.pass.field.DateTimePickerField

import app.pass.field.FieldBase

import app.text.FormatCheckedField
import app.text.Input003Component
import app.text.Input008Component
import app.text.Input009Component
import app.text.Input012Component
import app.text.Input013Component
import app.text.InputFieldBase
import app.text.LandlineField
import app.text.LimitedFormatField
import app.text.MultilineField
import app.text.PlainInputField

import app.pass.choice.AddressFieldHandler
import app.pass.choice.CheckGroupFieldHandler
import app.pass.choice.ChooseListField
import app.pass.choice.CustomerStageField
import app.pass.choice.DepartmentFieldHandler
import app.pass.choice.LevelChooseField
import app.pass.choice.PersonMultiChooseField
import app.pass.choice.PersonMultipleFieldHandler
import app.pass.choice.RadioGroupField
import app.pass.choice.SimpleField
import app.pass.choice.StaffChooseField

import app.attachment.EnclosureField
import app.attachment.ImageField

object ComponentFactory {
    /**
     * The star projections leave the type parameters open, because each branch builds a different
     * FieldBase subtype.
     */
    public fun createHandler(component: Component, tableEngine: TableEngine) : FieldBase<*, *>?{
        // A component without column info gets no handler, the same result as an unknown code.
        val info = component.columnInfo ?: return null
        val code = info.code ?: return null
        // Codes must match exactly, including case. For example, "Input_001" builds
        // InputFieldBase, while "input_001" or an unlisted code such as "Input_005" falls to else
        // and yields null.
        val handler = when(code) {
            "Input_001" -> InputFieldBase(component, tableEngine)
            "Input_002" -> MultilineField(component, tableEngine)
            "Input_003" -> Input003Component(component, tableEngine)
            "Input_004" -> FormatCheckedField(component, tableEngine)
            "Input_007" -> LimitedFormatField(component, tableEngine)
            "Input_008" -> Input008Component(component, tableEngine)
            "Input_009" -> Input009Component(component, tableEngine)
            "Input_010" -> LandlineField(component, tableEngine)
            "Input_011" -> PlainInputField(component, tableEngine)
            "Input_012" -> Input012Component(component, tableEngine)
            "Input_013" -> Input013Component(component, tableEngine)
            "Select_001" -> RadioGroupField(component, tableEngine)
            "Select_002" -> CheckGroupFieldHandler(component, tableEngine)
            "Select_003" -> ChooseListField(component, tableEngine)
            "Select_004" -> SimpleField(component, tableEngine)
            "Select_005" -> StaffChooseField(component, tableEngine)
            "Select_006" -> PersonMultiChooseField(component, tableEngine)
            "Select_007" -> DepartmentFieldHandler(component, tableEngine)
            "Select_008" -> PersonMultipleFieldHandler(component, tableEngine)
            "Select_009" -> AddressFieldHandler(component, tableEngine)
            "Select_010" ->{
                // The current-progress field gets its own handler
                if (info.fieldCode == "cstCurrentProgress"){
                    // For example, code Select_010 with fieldCode cstCurrentProgress builds
                    // CustomerStageField, and any other fieldCode, including null, builds
                    // LevelChooseField.
                    CustomerStageField(component, tableEngine)
                }else{
                    LevelChooseField(component, tableEngine)
                }
            }
            "Upload_001" -> ImageField(component, tableEngine)
            "Upload_002" -> EnclosureField(component, tableEngine)
            "Date_001" -> DateTimePickerField(component, tableEngine)
            "Date_002" -> DateRangeField(component, tableEngine)
            "Date_003" -> AlternateDateTimeField(component, tableEngine)
            else -> null
        }
        // Null comes back without any exception, so callers must check for it before using the
        // handler.
        return handler

    }
}
