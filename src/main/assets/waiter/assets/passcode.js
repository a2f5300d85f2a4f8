var Passcode = (function ($) {
  var employee = null;
  function open(emp) {
    employee = emp;
    $('#passcode-name').text(emp.name);
    $('#passcode-input').val('').removeClass('is-invalid');
    $('#passcode').show();
  }
  function close() { $('#passcode').hide(); }
  $(document).on('click', '#passcode .key', function () {
    var input = $('#passcode-input');
    input.val(input.val() + $(this).text()).removeClass('is-invalid');
  });
  $(document).on('click', '#passcode-clear', function () { $('#passcode-input').val(''); });
  $(document).on('click', '#passcode-close', close);
  $(document).on('click', '#passcode-submit', function () {
    $.post('/employee/login', { employee_id: employee.id, passcode: $('#passcode-input').val() }, function (res) {
      var result = JSON.parse(res);
      if (result.status === 'success') {
        localStorage.setItem('waiterEmployee', JSON.stringify(result.employee));
        location.href = '/tables';
      } else {
        $('#passcode-input').val('').addClass('is-invalid');
      }
    }, 'text');
  });
  return { open: open, close: close };
})(jQuery);
